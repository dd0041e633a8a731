/*
 * Response whose data object carries one "result" string from an action call.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class ActionReturn extends BaseReturn {

    /**
     * Null when the response has no data object.
     */
    private ActionResult data;

    public ActionResult getData() {
        return data;
    }

    public static class ActionResult implements Serializable {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
