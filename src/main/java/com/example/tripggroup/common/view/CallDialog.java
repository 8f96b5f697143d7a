/*
 * A two-button ButtonsDialog with a fixed question and no "关闭" button.
 */
package com.example.tripggroup.common.view;

/**
 * Asks whether to call: "呼叫" sends "enter", "取消" sends "cancel".
 */
public class CallDialog extends ButtonsDialog {

    public CallDialog() {
        super("是否拨打客服电话？", "取消", "呼叫", true);
    }
}
