/*
 * Holds six module-related components copied once from a ComponentsBuilder, each cast to its own
 * type.
 */
package app.compat2;

import components.ComponentsBuilder;

public final class ServiceComponents {

   public final ComponentRegistry registry;
   public final ModuleKey moduleKey;
   public final ModelType modelType;
   public final ModuleOptions moduleOptions;
   public final ModuleSettings moduleSettings;
   public final ModuleInfo moduleInfo;

   /**
    * Each cast throws ClassCastException when the builder holds a value of another type, so a
    * mismatch shows up at construction; the fields are final and stay fixed afterward.
    */
   public ServiceComponents(ComponentsBuilder builder) {
      this.registry = (ComponentRegistry) builder.registry;
      this.moduleKey = (ModuleKey) builder.moduleKey;
      this.modelType = (ModelType) builder.modelType;
      this.moduleOptions = (ModuleOptions) builder.moduleOptions;
      this.moduleSettings = (ModuleSettings) builder.moduleSettings;
      this.moduleInfo = (ModuleInfo) builder.moduleInfo;
      Object extra = builder.extra;
   }
}
