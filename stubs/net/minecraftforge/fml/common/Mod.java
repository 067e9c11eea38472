// Stand-in for Forge.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** modのクラスの印 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** modのID */
    String value();

    /** そのstaticな@SubscribeEventメソッドをバスに登録させるクラスの印 */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        /**
         * Required here, unlike Forge, where modid has a default value.
         */
        String modid();

        Bus bus() default Bus.FORGE;

        /** ゲームのバスとmodのバス */
        enum Bus { FORGE, MOD }
    }
}
