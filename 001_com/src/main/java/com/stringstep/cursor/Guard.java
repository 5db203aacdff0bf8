package com.stringstep.cursor;

public final class Guard {
}
