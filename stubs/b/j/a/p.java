/*
 * Stand-in for the image loader library's memory policy, handed on to Picasso's of the same name.
 */
package b.j.a;

public enum p {
    NO_STORE
}
