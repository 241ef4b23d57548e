/** Stand-in for the Guda (AlsaTra) SDK's callback: the values the SDK reports after init. */
package com.alsatra.gusdk;

public interface BuyInfoCallback {
    void setdrop(int i1, int i2, int i3);

    void setHappiness(int i1, int i2, int i3);

    void setSound(boolean b);

    void setKong(int i1, int i2, int i3, int i4);

    void setMianFei(int i1);

    void setOtherKong(String s, String s1, String s2);

    void setMonth(int i1);

    void setMyDlog(int i1);

    void onCreateAfter();
}
