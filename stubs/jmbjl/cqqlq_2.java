// Stand-in for an obfuscated result callback of a payment SDK (not served): told the outcome as a string.
package jmbjl;

public interface cqqlq_2 {
    void a(String status);
}
