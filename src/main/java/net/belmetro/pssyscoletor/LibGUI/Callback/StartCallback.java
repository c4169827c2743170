/*
 * Signals whether a start step finished, passing a message only on failure.
 */
package net.belmetro.pssyscoletor.LibGUI.Callback;

public interface StartCallback {
    public void onStartSuccess();

    public void onStartFailure(String mensagem);
}
