// Stand-in for the Presage (Ogury) SDK's Presage (names the class only).
package io.presage;

public class Presage {
}
