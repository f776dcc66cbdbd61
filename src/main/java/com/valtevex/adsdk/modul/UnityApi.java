/*
 * Holds the resume and menu game callbacks. Each Call names a Unity object, a method and one
 * string argument, matching the three parameters BaseActivity.sendMessageToUnity passes to
 * UnityPlayer.UnitySendMessage.
 */
package com.valtevex.adsdk.modul;

public class UnityApi {
    private Call resume, menu;

    public Call getResume() { return resume; }
    public void setResume(Call resume) { this.resume = resume; }
    public Call getMenu() { return menu; }
    public void setMenu(Call menu) { this.menu = menu; }

    public static class Call {
        /**
         * parma is passed unchanged as the message argument.
         */
        private String objName, methodName, parma;

        public String getObjName() { return objName; }
        public void setObjName(String objName) { this.objName = objName; }
        public String getMethodName() { return methodName; }
        public void setMethodName(String methodName) { this.methodName = methodName; }
        public String getParma() { return parma; }
        public void setParma(String parma) { this.parma = parma; }
    }
}
