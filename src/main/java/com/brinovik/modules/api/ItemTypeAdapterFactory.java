/*
 * Wraps every type adapter Gson builds so that reading first parses the whole value into a JSON
 * tree, checks it for a "cod" of 404, and only then converts it. A matching body becomes an
 * IllegalArgumentException carrying its "message" field. Any other tree goes to the adapter Gson
 * would have used without this factory. Writing passes straight through.
 */
package com.brinovik.modules.api;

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

	@Override
	public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {

		// getDelegateAdapter skips this factory, so the delegate is the next adapter in line and
		// reading cannot recurse back into this wrapper.
		final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
		final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

		return new TypeAdapter<T>() {

			@Override
			public void write(JsonWriter out, T value) throws IOException {
				delegate.write(out, value);
			}

			@Override
			public T read(JsonReader in) throws IOException {

				JsonElement jsonElement = elementAdapter.read(in);
				if (jsonElement.isJsonObject()) {
					JsonObject jsonObject = jsonElement.getAsJsonObject();
					// A "cod" of 404 in the body is reported as an error with the server's message
					if (jsonObject.has("cod") && jsonObject.get("cod").getAsInt() == 404) {
						throw new IllegalArgumentException(jsonObject.get("message").getAsString());
					}
				}

				// The stream has already been consumed into the tree, so conversion has to go
				// through fromJsonTree.
				return delegate.fromJsonTree(jsonElement);
			}

		}.nullSafe();

	}

}
