// Plain stand-in for the shaded protobuf runtime's ExtensionRegistryLite.
package com.explorestack.a;

public class r {
}
