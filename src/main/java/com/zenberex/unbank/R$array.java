/*
 * Holds int identifiers for six string-array resources; each _entries constant has the id just
 * below its _values partner, for example stream_entries 2131361792 and stream_values 2131361793.
 */
package com.zenberex.unbank;

public final class R$array {
    public static final int language_entries = 2131361794;
    public static final int language_values = 2131361795;
    public static final int punc_entries = 2131361796;
    public static final int punc_values = 2131361797;
    public static final int stream_entries = 2131361792;
    public static final int stream_values = 2131361793;
}
