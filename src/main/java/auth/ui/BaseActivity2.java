/*
 * Abstract InjectableActivity subclass that adds no members; its subclasses get
 * InjectableActivity's behavior unchanged.
 */
package auth.ui;

import com.dralevan.design.ui.base.InjectableActivity;

public abstract class BaseActivity2 extends InjectableActivity {
}
