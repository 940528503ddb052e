package ixbevik.newton;

/** The level's statistics. */
public class NeStatData {
}
