// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

/** イベントバス */
public interface IEventBus {

    /** クラスならstaticな、オブジェクトならインスタンスの@SubscribeEventメソッドを登録する */
    void register(Object target);

    /** イベントを受け取れる登録済みのメソッドをすべて呼ぶ */
    void post(Event event);
}
