package com.brirorex.app_new.bean;

/**
 * One choice of a selection popup.
 */
public class SimplePopItem {
}
