/*
 * Declares the platform-control contract. Login, logout, exit, payment and ad display each report
 * a boolean state through their own callback. adIsVisible answers directly, and the track
 * overloads send an action name with one kind of payload.
 */
package com.pritatec.sdk;

import java.util.Map;

public interface IMiliContoll {
    public interface LoginCallback{
        void act(boolean state, LoginCallbackData data);
    }
    /**
     * Data holders in this interface have only public fields; a field left unset stays null.
     */
    public class LoginCallbackData{
        public  String userId;
        public  String token;
    }
    public void login(LoginCallback callback);
    public interface LogoutCallback{
        void act(boolean state);
    }
    public void logout(LogoutCallback callback);
    public interface ExitCallback{
        void act(boolean state);
    }
    public void exit(ExitCallback callback);

    //支付接口
    public interface PayCallback {
        void act(boolean state, PayCallbackData data);
    }
    public class PayCallbackData{
        public String info;
        public String cpOrderId;
        public String miliOrderId;
    }
    /**
     * Input to pay, passed alongside PayRequestRole, which holds the buying character's server and
     * role.
     */
    public  class PayRequestOrder {
        public String info;
        public String cpOrderId;
        public String payId;
    }
    public  class PayRequestRole {
        public String serverId;
        public String serverName;
        public String roleId;
        public String roleName;
        public String roleLevel;
    }
    void pay(PayRequestOrder order, PayRequestRole role, PayCallback callback);

    //ad
    public interface AdCallback {
        void act(boolean state);
    }
    void adShow(String adConfigKey, AdCallback callback);

    void track(String action, TrackRequestData data);
    void track(String action, int level);
    void track(String action, String msg);
    void track(String action, float money);
    void track(String action, boolean okFailedOrCancel);
    void track(String action, Map data);

    /**
     * Carries the same role fields as PayRequestRole, for the track overload that takes it.
     */
    public class TrackRequestData {
        public String serverId;
        public String serverName;
        public String roleId;
        public String roleName;
        public String roleLevel;
    }

    boolean adIsVisible(String key);

}
