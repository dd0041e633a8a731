package cn.lorvitro.library.dao;

import java.util.List;

/**
 * 数据库帮助接口
 *
 */
public interface BRDaoHelpInterface {

    /**
     * 增加数据
     *
     * @param pojo
     */
    public <T> void addData(T pojo);

    /**
     * 根据id删除数据
     *
     * @param id
     */
    public void deleteData(long id);

    /**
     * 通过id获取数据
     *
     * @return T
     */
    public <T> T getDataById(long id);

    /**
     * 查询出所有数据
     *
     * @return List
     */
    public List getAllData();

    /**
     * 判断是否有这个key的数据
     *
     * @param id
     */
    public boolean hasKey(long id);

    /**
     * 返回一共有多少行数据
     *
     * @return
     */
    public long getTotalCount();

    /**
     * 删除所有信息
     *
     */
    public void deleteAll();
}
