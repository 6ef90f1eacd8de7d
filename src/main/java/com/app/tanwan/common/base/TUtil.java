/*
 * Creates presenter and model instances by reflection from the type arguments that a subclass
 * passes to a generic base class.
 */
package com.app.tanwan.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** 按子类给基类的泛型实参创建 presenter / model */
final class TUtil {
    private TUtil() {
    }

    /** 第 index 个类型实参的实例；基类未带实参（raw）或无法实例化时返回 null */
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, Class<?> base, int index) {
        // Walks from the runtime class toward base, so a screen that extends an intermediate
        // class, which in turn extends BaseActivity<Presenter, Model>, still matches, on the
        // second step.
        for (Class<?> c = o.getClass(); c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[index];
                if (arg instanceof ParameterizedType) {
                    // A parameterized argument such as List<String> is reduced to its raw class
                    // before it is instantiated.
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (!(arg instanceof Class)) {
                    return null;
                }
                try {
                    return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return null; // 接口、抽象类或无无参构造
                }
            }
        }
        return null;
    }
}
