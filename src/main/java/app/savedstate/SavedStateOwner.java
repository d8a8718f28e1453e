package app.savedstate;

import androidx.lifecycle.a0_2;

/**
 * Returns the registry that holds this owner's saved state.
 */
public interface SavedStateOwner extends a0_2 {
    StateRegistry getSavedStateRegistry();
}
