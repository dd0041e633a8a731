/*
 * Response whose data object carries one "about" text.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class AboutusReturn extends BaseReturn {

    /**
     * Null when the response has no data object.
     */
    private AboutInfo data;

    public AboutInfo getData() {
        return data;
    }

    public static class AboutInfo implements Serializable {
        private String about;

        public String getAbout() {
            return about;
        }
    }
}
