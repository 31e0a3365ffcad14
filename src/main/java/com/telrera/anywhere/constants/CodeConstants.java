/*
 * Three groups of three int codes, each group numbering its choices 0, 1 and 2.
 */
package com.telrera.anywhere.constants;

public interface CodeConstants {
    int FIRST_A = 0;
    int FIRST_B = 1;
    int FIRST_C = 2;

    int SECOND_A = 0;
    int SECOND_B = 1;
    int SECOND_C = 2;

    int THIRD_A = 0;
    int THIRD_B = 1;
    int THIRD_C = 2;
}
