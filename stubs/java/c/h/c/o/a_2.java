// Stand-in for Firebase Dynamic Links' long link (not available here): a() builds it from the
// builder's bundle, either the given "dynamicLink" or domainUriPrefix with the "parameters".
package c.h.c.o;

import android.net.Uri;
import android.os.Bundle;

public class a_2 {

    /** Android parameters of a link; a holds them. */
    public static class a_3 {

        public final Bundle a;

        public a_3(Bundle parameters, String minimumVersion) {
            a = parameters;
        }
    }

    private final Bundle builderParams;

    public a_2(Bundle builderParams) {
        this.builderParams = builderParams;
    }

    public Uri a() {
        Uri dynamicLink = builderParams.getParcelable("dynamicLink");
        if (dynamicLink != null) {
            return dynamicLink;
        }
        Uri.Builder builder = Uri.parse(builderParams.getString("domainUriPrefix")).buildUpon();
        Bundle parameters = builderParams.getBundle("parameters");
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, value.toString());
            }
        }
        return builder.build();
    }
}
