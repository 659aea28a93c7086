/*
 * Maps each keypad key number to an edit of the Calculator_Page's shared formula fields. Digits go
 * through appendInput. The dot and the operators are appended, shown and reparsed. Back trims one
 * character, and Clean resets the formula, the result and both texts. Equal hands the formula to
 * stripTrailingOperators. The static a is how a button gets a listener bound to its key number.
 */
package v0;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.cytatix.easycalculator.Calculator_Page;

/**
 * The keypad's click listener: runs case key on the page. 0 and 9 to 17 are the digits 9 to 0,
 * 1 the dot, 2 Back, 3 to 6 the operators / * - +, 7 Clean and 8 Equal.
 */
public final class c_2 implements View.OnClickListener {
    private final int key;
    private final Calculator_Page page;

    public c_2(int key, Calculator_Page page) {
        this.key = key;
        this.page = page;
    }

    public static void a(Calculator_Page page, int key, AppCompatButton button) {
        button.setOnClickListener(new c_2(key, page));
    }

    @Override
    public void onClick(View view) {
        switch (key) {
            case 0:
                page.appendInput("9");
                break;
            case 1:
                append(".");
                break;
            case 2:
                // Without this guard, an empty formula would call substring(0, -1) and throw.
                if (page.formula.length() >= 1) {
                    page.formula = b_2.a(page.formula, 1, 0);
                }
                // Appending the empty string still redraws the formula text and reparses the
                // shortened formula, so the result follows the deletion.
                append("");
                break;
            case 3:
                append("/");
                break;
            case 4:
                append("*");
                break;
            case 5:
                append("-");
                break;
            case 6:
                append("+");
                break;
            case 7:
                page.formula = "";
                page.result = 0.0;
                page.formulaText.setText(page.formula);
                page.resultText.setText("0");
                break;
            case 8:
                page.stripTrailingOperators(page.formula);
                break;
            default:
                // Keys 9 to 17 become the digit 17 - key, so key 12 gives "5" and key 17 gives
                // "0".
                page.appendInput(String.valueOf(17 - key));
                break;
        }
    }

    /**
     * The dot and all four operators pass through here, so the page reparses after each of those
     * keys.
     */
    private void append(String s) {
        page.formula += s;
        page.formulaText.setText(page.formula);
        page.parseFormula(page.formula);
    }
}
