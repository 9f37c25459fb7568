// Plain stand-in for the shaded protobuf runtime's LazyStringList.
package com.explorestack.a;

import java.util.List;

public interface ak extends List<String> {
    Object a(int index);

    ak e();
}
