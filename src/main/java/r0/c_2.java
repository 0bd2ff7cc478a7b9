/*
 * A subclass of Gson's JsonWriter that adds W as a short setter for leniency.
 */
package r0;

import java.io.Writer;

import com.google.gson.stream.JsonWriter;

/** Gson's JsonWriter under this program's name. */
public class c_2 extends JsonWriter {

    public c_2(Writer out) {
        super(out);
    }

    /** Sets whether the writer is lenient. */
    public void W(boolean lenient) {
        // Delegates to JsonWriter.setLenient, which lets the writer emit values that strict JSON
        // rejects, such as NaN.
        setLenient(lenient);
    }
}
