-- SalesAppDb.sqlite, retrofit guide. The rows are SAMPLES for running the app and its tests: few,
-- plain, and not real product or compatibility data. "*" in a PRODUCT, KEY_MODEL or MODEL_*
-- column matches any value.

-- The model lists of the input screen, in row order. SIDE is ASIS or TOBE; KIND is ODU, IDU, HR,
-- MASTER, SLAVE or INTE. Of the TO-BE side only the HR units are read: the screen fixes the others.
CREATE TABLE RETROFIT_MODEL (PRODUCT TEXT, SIDE TEXT, KIND TEXT, MODEL TEXT);
INSERT INTO RETROFIT_MODEL VALUES
 ('MULTI V Heat Pump', 'ASIS', 'ODU', 'MULTI V 2'),
 ('MULTI V Heat Pump', 'ASIS', 'ODU', 'MULTI V 3'),
 ('MULTI V Heat Pump', 'ASIS', 'ODU', 'MULTI V 4'),
 ('MULTI V Heat Recovery', 'ASIS', 'ODU', 'MULTI V 3'),
 ('MULTI V Heat Recovery', 'ASIS', 'ODU', 'MULTI V 4'),
 ('MULTI V Heat Recovery', 'ASIS', 'HR', 'Series 1'),
 ('MULTI V Heat Recovery', 'ASIS', 'HR', 'Series 2'),
 ('MULTI V Heat Recovery', 'TOBE', 'HR', 'Series 3'),
 ('MULTI V Water Heat Pump', 'ASIS', 'ODU', 'Water 2'),
 ('MULTI V Water Heat Pump', 'ASIS', 'ODU', 'Water 4'),
 ('MULTI V Water Heat Recovery', 'ASIS', 'ODU', 'Water 2'),
 ('MULTI V Water Heat Recovery', 'ASIS', 'ODU', 'Water 4'),
 ('MULTI V Water Heat Recovery', 'ASIS', 'HR', 'Series 2'),
 ('MULTI V Water Heat Recovery', 'TOBE', 'HR', 'Series 3'),
 ('MULTI V S', 'ASIS', 'ODU', 'MULTI V Mini'),
 ('MULTI V S', 'ASIS', 'ODU', 'MULTI V 1'),
 ('*', 'ASIS', 'IDU', 'Series 1'),
 ('*', 'ASIS', 'IDU', 'Series 2'),
 ('*', 'ASIS', 'MASTER', 'AC Smart IV'),
 ('*', 'ASIS', 'MASTER', 'AC Smart Premium'),
 ('*', 'ASIS', 'MASTER', 'ACP IV'),
 ('*', 'ASIS', 'MASTER', '16SCC'),
 ('*', 'ASIS', 'SLAVE', 'AC Ez'),
 ('*', 'ASIS', 'SLAVE', 'AC Smart'),
 ('*', 'ASIS', 'SLAVE', '16SCC'),
 ('*', 'ASIS', 'INTE', 'AC Manager IV'),
 ('*', 'ASIS', 'INTE', 'AC Manager Plus');

-- Compatibility rules of the TO-BE system. KIND 1: MODEL_A ODU, MODEL_B IDU, MODEL_C HR unit;
-- 2: ODU, master; 3: master, slave; 4: integrated controller, master. Of the rules that match,
-- the worst APPLICABILITY wins (1 compatible, 2 partly, 3 not).
CREATE TABLE RETROFIT_RESULT (KIND INTEGER, PRODUCT TEXT, MODEL_A TEXT, MODEL_B TEXT, MODEL_C TEXT,
  APPLICABILITY INTEGER, COMPATIBILITY TEXT, REMARK TEXT);
INSERT INTO RETROFIT_RESULT VALUES
 (1, '*', '*', 'Series 4', '*', 1, 'Compatible', ''),
 (1, '*', '*', 'Series 2', '*', 2, 'Partly compatible', 'Some functions of the new outdoor unit are not available with Series 2 indoor units.'),
 (1, '*', '*', 'Series 1', '*', 3, 'Not compatible', 'Series 1 indoor units cannot connect to the new outdoor unit.'),
 (1, '*', 'MULTI V Pro2', 'Series 2', '*', 3, 'Not compatible', 'MULTI V Pro2 takes Series 4 indoor units only.'),
 (1, '*', '*', '*', 'Series 2', 2, 'Partly compatible', 'Series 2 HR units run without the new heat recovery modes.'),
 (1, '*', '*', '*', 'Series 1', 3, 'Not compatible', 'Series 1 HR units cannot connect to the new outdoor unit.'),
 (2, '*', '*', 'AC Smart 5 (PACS5A000)', '*', 1, 'Compatible', ''),
 (2, '*', '*', 'ACP 5 (PACP5A000)', '*', 1, 'Compatible', ''),
 (2, '*', '*', 'AC Ez Touch (PACEZA000)', '*', 1, 'Compatible', ''),
 (2, '*', '*', 'AC Ez (PQCSZ250S0)', '*', 2, 'Partly compatible', 'Basic control only.'),
 (2, '*', 'Water 5', 'AC Ez (PQCSZ250S0)', '*', 3, 'Not compatible', 'Water 5 needs a touch or web central controller.'),
 (2, '*', '*', 'AC Smart IV', '*', 3, 'Not compatible', 'Replace the central controller.'),
 (2, '*', '*', 'ACP IV', '*', 3, 'Not compatible', 'Replace the central controller.'),
 (3, '*', 'AC Smart 5 (PACS5A000)', '*', '*', 1, 'Compatible', ''),
 (3, '*', 'ACP 5 (PACP5A000)', '*', '*', 1, 'Compatible', ''),
 (3, '*', 'AC Ez Touch (PACEZA000)', '*', '*', 1, 'Compatible', ''),
 (3, '*', 'AC Ez (PQCSZ250S0)', 'AC Ez (PQCSZ250S0)', '*', 1, 'Compatible', ''),
 (3, '*', 'AC Ez (PQCSZ250S0)', 'AC Ez Touch (PACEZA000)', '*', 2, 'Partly compatible', 'The slave works as a simple controller.'),
 (3, '*', 'AC Ez (PQCSZ250S0)', 'AC Smart 5 (PACS5A000)', '*', 3, 'Not compatible', 'An AC Smart 5 cannot be the slave of an AC Ez.'),
 (3, '*', '*', '16SCC', '*', 3, 'Not compatible', 'Replace the slave controller.'),
 (4, '*', 'AC Manager 5 (PACM5A000)', 'AC Smart 5 (PACS5A000)', '*', 1, 'Compatible', ''),
 (4, '*', 'AC Manager 5 (PACM5A000)', 'ACP 5 (PACP5A000)', '*', 1, 'Compatible', ''),
 (4, '*', 'AC Manager 5 (PACM5A000)', 'AC Ez Touch (PACEZA000)', '*', 2, 'Partly compatible', 'Schedules of the master are not shown.'),
 (4, '*', 'AC Manager 5 (PACM5A000)', 'AC Ez (PQCSZ250S0)', '*', 3, 'Not compatible', 'The AC Ez cannot connect to the AC Manager 5.'),
 (4, '*', 'AC Manager IV', '*', '*', 3, 'Not compatible', 'Replace the integrated controller.');

-- Applicable controllers shown in the detail of a result: KIND ODU_MASTER (masters for an ODU),
-- MASTER_SLAVE (slaves for a master), INTE_MASTER (masters for an integrated controller).
CREATE TABLE RETROFIT_APPLICABLE (KIND TEXT, KEY_MODEL TEXT, MODEL TEXT);
INSERT INTO RETROFIT_APPLICABLE VALUES
 ('ODU_MASTER', '*', 'AC Smart 5 (PACS5A000)'),
 ('ODU_MASTER', '*', 'ACP 5 (PACP5A000)'),
 ('ODU_MASTER', '*', 'AC Ez Touch (PACEZA000)'),
 ('MASTER_SLAVE', 'AC Smart 5 (PACS5A000)', 'AC Ez (PQCSZ250S0)'),
 ('MASTER_SLAVE', 'AC Smart 5 (PACS5A000)', 'AC Ez Touch (PACEZA000)'),
 ('MASTER_SLAVE', 'AC Smart 5 (PACS5A000)', 'AC Smart 5 (PACS5A000)'),
 ('MASTER_SLAVE', 'ACP 5 (PACP5A000)', 'AC Ez Touch (PACEZA000)'),
 ('MASTER_SLAVE', 'ACP 5 (PACP5A000)', 'AC Smart 5 (PACS5A000)'),
 ('MASTER_SLAVE', 'AC Ez Touch (PACEZA000)', 'AC Ez Touch (PACEZA000)'),
 ('MASTER_SLAVE', 'AC Ez (PQCSZ250S0)', 'AC Ez (PQCSZ250S0)'),
 ('INTE_MASTER', 'AC Manager 5 (PACM5A000)', 'AC Smart 5 (PACS5A000)'),
 ('INTE_MASTER', 'AC Manager 5 (PACM5A000)', 'ACP 5 (PACP5A000)');

-- Applicable ODU / IDU / HR unit sets of each product type (HR '' for types without HR units).
CREATE TABLE RETROFIT_APPLICABLE_SET (PRODUCT TEXT, ODU TEXT, IDU TEXT, HR TEXT);
INSERT INTO RETROFIT_APPLICABLE_SET VALUES
 ('MULTI V Heat Pump', 'MULTI V 5', 'Series 4', ''),
 ('MULTI V Heat Pump', 'MULTI V i', 'Series 4', ''),
 ('MULTI V Heat Pump', 'MULTI V Pro', 'Series 4', ''),
 ('MULTI V Heat Recovery', 'MULTI V 5', 'Series 4', 'Series 3'),
 ('MULTI V Heat Recovery', 'MULTI V i', 'Series 4', 'Series 3'),
 ('MULTI V Water Heat Pump', 'Water 5', 'Series 4', ''),
 ('MULTI V Water Heat Pump', 'Water 4', 'Series 4', ''),
 ('MULTI V Water Heat Recovery', 'Water 5', 'Series 4', 'Series 3'),
 ('MULTI V S', 'MULTI V S', 'Series 4', '');
