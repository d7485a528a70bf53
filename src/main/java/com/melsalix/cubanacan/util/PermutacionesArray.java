/*
 * Builds, at construction, every ordering of the given words, each joined by single spaces. It
 * works by backtracking: a partial array grows one word per level, and a flag array keeps each
 * word used once per ordering.
 */
package com.melsalix.cubanacan.util;

import java.util.ArrayList;

public class PermutacionesArray {

    private ArrayList<String> permutacionesResult;

    private String[] words;

    /**
     * usado[i] is true while words[i] is on the current partial ordering.
     */
    private boolean[] usado;

    public PermutacionesArray(String[] a) {
        words = a;
        usado = new boolean[a.length];
        permutacionesResult = new ArrayList<>();
        // All the work happens here. Three words give 3! = 6 strings, and an empty array gives one
        // empty string.
        permutacionesRec(0, new String[0]);
    }

    public ArrayList<String> getPermutacionesResult() {
        return permutacionesResult;
    }

    public void permutacionesRec(int nivel, String[] p) {
        // Reaching this depth means p holds every word exactly once.
        if (nivel == words.length) {
            String result = "";
            for (int i =0; i < p.length;i++){
                // For example p = {"a","b"} becomes "a b", with no trailing space.
                result += i == p.length-1 ? p[i]: p[i] + " ";
            }
            permutacionesResult.add(result);
            return;
        }
        for (int i = 0; i < words.length; i++) {
            if (!usado[i]) {
                usado[i] = true;
                // A fresh array per branch keeps sibling branches from sharing state.
                String[] extendido = new String[p.length + 1];
                for (int j = 0; j < p.length; j++) {
                    extendido[j] = p[j];
                }
                extendido[extendido.length - 1] = words[i];
                permutacionesRec(nivel + 1, extendido);
                // Unmarking lets this word fill a later position in other orderings.
                usado[i] = false;
            }
        }
    }
}
