package com.brirorex.app_new.utils;

import androidx.core.content.FileProvider;

// 注意在manifest注册
public class MyYujiejieFileProvider extends FileProvider {

}
