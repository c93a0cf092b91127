// Stand-in of DataFixerUpper's Codec (not the library): decodes from JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Supplier;

public interface Codec<A> {
    A parse(JsonElement input);

    /** A codec of no fields: every input decodes to a new value of the supplier. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return input -> value.get();
    }
}
