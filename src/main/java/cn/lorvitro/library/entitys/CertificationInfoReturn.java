/*
 * Response carrying one certification record: personal details, two image references and a review
 * status.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class CertificationInfoReturn extends BaseReturn {

    private CertificationInfo data;

    public CertificationInfo getData() {
        return data;
    }

    /**
     * Read-only: fields are filled from the response, with no setters.
     */
    public static class CertificationInfo implements Serializable {
        private String name;
        private String ID_number;
        private String place_origin;
        private String education;
        private String ID_facade_thumb;
        private String ID_back_thumb;
        /** -1 未通过，1 审核中，2 已通过 */
        private int status;

        public String getName() {
            return name;
        }

        public String getID_number() {
            return ID_number;
        }

        public String getPlace_origin() {
            return place_origin;
        }

        public String getEducation() {
            return education;
        }

        public String getID_facade_thumb() {
            return ID_facade_thumb;
        }

        public String getID_back_thumb() {
            return ID_back_thumb;
        }

        /**
         * Any value other than the three listed in the field comment, for example 0, is not one of
         * the documented states.
         */
        public int getStatus() {
            return status;
        }
    }
}
