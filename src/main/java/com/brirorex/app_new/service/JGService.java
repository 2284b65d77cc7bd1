/*
 * Subclasses the JPush common service and adds no behaviour of its own.
 */
package com.brirorex.app_new.service;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {

}
