/*
 * Describes a type as a kind, a name and a set of numbered elements. Each element has its own
 * name, annotations, optional flag and nested descriptor, so a caller walks a type tree by index.
 * The Defaults helpers take a descriptor but never read it.
 */
package app.descriptor;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract interface TypeDescriptor {
    public abstract String getTypeName();
    
    public abstract boolean isNullable();
    
    /**
     * Maps an element name back to the index that the other element accessors take.
     */
    public abstract int getElementIndex(String name);
    
    public abstract TypeKind getKind();
    
    public abstract int getElementCount();
    
    public abstract String getElementName(int index);
    
    public abstract List<Annotation> getAnnotations();
    
    public abstract List<Annotation> getElementAnnotations(int index);
    
    public abstract TypeDescriptor getElementDescriptor(int index);
    
    public abstract boolean isInline();
    
    public abstract boolean isElementOptional(int index);
    
    /**
     * Fallbacks that implementers can delegate to: not nullable, not inline, and annotations taken
     * from CollectionsKt.emptyList().
     */
    public static final class Defaults {
        public static boolean isNullableDefault(TypeDescriptor descriptor) {
            return false;
        }
        
        public static List<Annotation> emptyAnnotations(TypeDescriptor descriptor) {
            return CollectionsKt.emptyList();
        }
        
        public static boolean isInlineDefault(TypeDescriptor descriptor) {
            return false;
        }
    }
}
