/*
 * Member scope that supplies one synthetic clone function for its containing class.
 */
package builtins.fallback;

import java.util.List;

import collections.EmptyValues;
import descriptors.CallableMember;
import descriptors.FunctionMember;
import descriptors.ModalityKind;
import descriptors.Source;
import descriptors.Visibilities;

import impl.ClassDeclaration;
import impl.FunctionImpl;
import lists.Lists;
import names.Identifier;
import resolve.Descriptors;
import scopes.FunctionsScope;
import storage.Storage;

public final class CloneMethodDescriptor extends FunctionsScope {

    public static final Identifier CLONE_NAME = Identifier.of("clone");

    public CloneMethodDescriptor(Storage storageManager, ClassDeclaration containingDeclaration) {
        super(storageManager, containingDeclaration);
    }

    // Declares an open, protected clone() function on the containing class
    @Override
    public final List<FunctionMember> createValueParameters() {
        FunctionImpl clone =
                FunctionImpl.create(containingClass, CLONE_NAME, CallableMember.Kind.DECLARATION, Source.NONE);
        // The function gets the containing class's this-receiver, returns the built-ins' Any type,
        // and is open and protected.
        clone.initialize(null, containingClass.getThisReceiver(), EmptyValues.INSTANCE, EmptyValues.INSTANCE, EmptyValues.INSTANCE, Descriptors.builtInsOf(containingClass).anyType(), ModalityKind.OPEN, Visibilities.PROTECTED);
        // Each call builds a new FunctionImpl, so callers get a fresh instance and not a cached
        // one.
        return Lists.of(clone);
    }
}
