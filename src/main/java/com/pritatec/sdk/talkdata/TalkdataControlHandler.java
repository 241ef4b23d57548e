package com.pritatec.sdk.talkdata;

import com.pritatec.sdk.control.BaseHandler;

/**
 * Handler registered by BaseMainApplication; it keeps every BaseHandler default.
 */
public class TalkdataControlHandler extends BaseHandler {
}
