/*
 * Base class for sets of event types, filled by subclasses through addAllType.
 */
package cn.lorvitro.library.event;

/**
 * 事件类型抽象类
 *
 */
public abstract class EventType {
    /**
     * Runs before subclass field initializers, so addAllType cannot rely on them.
     */
    public EventType() {
        addAllType();// 构造中添加EventType类型，子类中实现addAllType
    }

    public abstract void addAllType();

    /**
     * 判断该类型是否包含在事件类型列表中
     */
    public abstract boolean contains(String type);
}
