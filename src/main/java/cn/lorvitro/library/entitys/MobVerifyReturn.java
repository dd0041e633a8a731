/*
 * Reply to a verification call whose data holds only an integer code; fields marked @Expose are
 * the ones Gson reads when it skips unexposed fields.
 */
package cn.lorvitro.library.entitys;

import com.google.gson.annotations.Expose;

public class MobVerifyReturn extends BaseReturn {


    @Expose
    private ActionResult data;


    public class ActionResult {

        @Expose
        private int code;


        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public ActionResult getData() {
        return data;
    }

    public void setData(ActionResult data) {
        this.data = data;
    }
}
