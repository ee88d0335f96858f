// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	/**
	 * Takes no damager, unlike Bukkit's.
	 */
	public EntityDamageByEntityEvent(Entity entity) {
		super(entity, DamageCause.ENTITY_ATTACK);
	}
}
