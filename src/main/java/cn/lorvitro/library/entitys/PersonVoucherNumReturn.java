/*
 * Reply whose data holds three values for the person (discountNum, voucher, combo), each kept as a
 * String exactly as received.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class PersonVoucherNumReturn extends BaseReturn {


    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    /**
     * Serializable, so the value can be placed in an Intent or Bundle.
     */
    public static class DataInfo implements Serializable {
        private String discountNum;
        private String voucher;
        private String combo;

        public String getDiscountNum() {
            return discountNum;
        }

        public void setDiscountNum(String discountNum) {
            this.discountNum = discountNum;
        }

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getCombo() {
            return combo;
        }

        public void setCombo(String combo) {
            this.combo = combo;
        }
    }
}
