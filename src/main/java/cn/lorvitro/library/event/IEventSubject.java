package cn.lorvitro.library.event;

/**
 * 事件变化主题接口
 *
 */
public interface IEventSubject {

    /**
     * 添加观察者
     *
     * @param eventType 事件类型
     * @param observer  观察者
     */
    public void registerObserver(String eventType, IEventObserver observer);

    /**
     * 移除观察者
     *
     * @param eventType 事件类型
     * @param observer  观察者
     */
    public void removeObserver(String eventType, IEventObserver observer);

    /**
     * 通知所有观察者
     *
     * @param notifyInfo 通知实体类，包含通知信息
     */
    public void notifyObserver(NotifyInfo notifyInfo);

}
