package app.support;

public class EmptyModelB {
}
