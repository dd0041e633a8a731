/*
 * Response whose data is a plain array of strings.
 */
package cn.lorvitro.library.entitys;

public class StringListReturn extends BaseReturn {

    private String[] data;

    public String[] getData() {
        return data;
    }
}
