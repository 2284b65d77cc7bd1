/*
 * Callback that receives a BaseInfoBean once it has been loaded.
 */
package com.brirorex.app_new.listener2;

import com.brirorex.app_new.bean.BaseInfoBean;

public interface BaseInfoListener {

    void onInfoLoaded(BaseInfoBean baseInfoBean);
}
