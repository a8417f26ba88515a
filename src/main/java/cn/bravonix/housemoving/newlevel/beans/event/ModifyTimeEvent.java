package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * Posted after the moving time of an order was changed, so order lists reload.
 */
public class ModifyTimeEvent {
}
