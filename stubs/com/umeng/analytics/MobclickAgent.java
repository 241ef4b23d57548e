/** Stand-in for Umeng's analytics agent: only the page collection modes the project names. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        MANUAL
    }
}
