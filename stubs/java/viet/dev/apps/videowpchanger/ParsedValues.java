// Stand-in for the Google Mobile Ads SDK's parser of a reflected "first,second" value pair (0 where missing).
package viet.dev.apps.videowpchanger;

public final class ParsedValues {
    public final int first;
    public final int second;

    public ParsedValues(String value) {
        String[] parts = value == null ? new String[0] : value.split(",");
        first = parts.length > 0 ? parse(parts[0]) : 0;
        second = parts.length > 1 ? parse(parts[1]) : 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
