package mb;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

import rb.h_2;

/**
 * Reference to a mutable delegated property: owner class, name and getter signature.
 */
public class m_2 extends MutablePropertyReference1Impl implements h_2 {

    public m_2(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
