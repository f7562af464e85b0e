/*
 * Single-method contract the e-sign screen calls to send consent acceptance.
 */
package esign.ui;

interface ConsentSubmitter {
    void submit();
}
