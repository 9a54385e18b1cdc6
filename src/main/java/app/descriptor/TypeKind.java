package app.descriptor;

/**
 * The kind of type a TypeDescriptor describes.
 */
public interface TypeKind {
}
