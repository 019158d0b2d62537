package com.brinovik.webinapp.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ItemTypeAdapterFactory implements TypeAdapterFactory {

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            public T read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                if (tree.isJsonObject()) {
                    JsonObject jsonObject = tree.getAsJsonObject();
                    // a response with cod 404 is turned into an exception carrying its message
                    if (jsonObject.has("cod") && jsonObject.get("cod").getAsInt() == 404) {
                        throw new IllegalArgumentException(jsonObject.get("message").getAsString());
                    }
                }
                return delegate.fromJsonTree(tree);
            }
        }.nullSafe();
    }
}
