/*
 * Instruction text screen: TextActivity shows the instruction title over instruction_text.
 */
package com.lorvatix.simplymoney.activity;

import com.lorvatix.simplymoney.R;

public class InstructionActivity extends TextActivity {

    public InstructionActivity() {
        super(R.string.instruction, R.string.instruction_text);
    }
}
