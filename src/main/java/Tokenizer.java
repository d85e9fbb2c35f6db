/*
 * Splits a string on a single delimiter char. Runs of delimiters count as one and leading and
 * trailing ones are skipped, so no token is ever empty; "|0|120" yields "0" and then "120".
 * hasMoreTokens caches the start of the next token in nextPos, and nextToken uses and resets it,
 * so the two can be called in any order.
 */
import java.util.NoSuchElementException;

public class Tokenizer {

    private int pos = 0;
    /**
     * -1 means no position is cached, and nextToken then skips delimiters from pos itself.
     */
    private int nextPos = -1;
    private String text;
    private int length;
    private char delimiter;

    public Tokenizer(String text, char delimiter) {
        this.text = text;
        this.length = text.length();
        this.delimiter = delimiter;
    }

    private int skipDelimiters(int startPos) {
        int currentPos = startPos;

        while ((currentPos < length) && text.charAt(currentPos) == delimiter) {
            currentPos++;

        }
        return currentPos;
    }

    private int skipToken(int startPos) {
        int currentPos = startPos;
        while ((currentPos < length) && text.charAt(currentPos) != delimiter) {
            currentPos++;
        }
        return currentPos;
    }

    public boolean hasMoreTokens() {
        // Get next position
        nextPos = skipDelimiters(pos);
        return (nextPos < length);
    }

    public String nextToken() {
        // Find current position
        pos = (nextPos < 0) ? skipDelimiters(pos) : nextPos;
        nextPos = -1;

        // Did we reach end of String?
        if (pos >= length) {
            // Thrown when only delimiters or nothing remain, as for a third nextToken on "|0|120".
            throw new NoSuchElementException();
        }

        // Find next position
        int start = pos;
        pos = skipToken(pos);

        // Return token
        return text.substring(start, pos);
    }

    public int countTokens() {
        int count = 0;
        // Counts from a local copy of pos, so no tokens are consumed.
        int currpos = pos;

        while (currpos < length) {
            currpos = skipDelimiters(currpos);
            System.out.println("currpos1:" + currpos);
            if (currpos >= length) {
                break;
            }
            currpos = skipToken(currpos);
            System.out.println("currpos2:" + currpos);
            count++;
        }

        return count;
    }

    
}
