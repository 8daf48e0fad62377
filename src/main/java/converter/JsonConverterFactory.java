package converter;

import json.GsonHelper;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit's Gson converter (GsonConverterFactory, a final class) over the helper's Gson. */
public final class JsonConverterFactory {
    public final Converter.Factory factory;

    public JsonConverterFactory(GsonHelper gsonHelper) {
        this.factory = GsonConverterFactory.create(gsonHelper.gson);
    }
}
